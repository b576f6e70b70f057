/*
 * Holds an article's title and content as private string fields on top of DefaultEntity.
 */
package com.talsarix.page.entity;

import co.id.torvevia.chiss.core.entity.DefaultEntity;

public class Article extends DefaultEntity {

    private String title;
    private String content;
}
