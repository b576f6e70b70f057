package co.id.torvevia.chiss.core.entity;

import com.orm.SugarRecord;

import java.io.Serializable;

/**
 * Base of the entities: a Sugar ORM record (column ref_id) that can travel in an Intent and in a
 * persisted job. refId is the server's id, Sugar's own id is the local row.
 */
public class DefaultEntity extends SugarRecord implements Serializable {

    private String refId;

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }
}
