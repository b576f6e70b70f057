/*
 * Column name constants for a record's id, status flag, and creation and update date and author
 * fields.
 */
package co.id.torvevia.chiss.core.content.database.model;

public class DefaultPersistenceModel {

    public static final String ID = "id";
    public static final String STATUS_FLAG = "status_flag";
    public static final String CREATE_DATE  = "create_date";
    public static final String CREATE_BY = "create_by";
    public static final String UPDATE_DATE = "update_date";
    public static final String UPDATE_BY = "update_by";

}
