/*
 * A plain holder of an article's title, content and image URL, written only through setters.
 */
package com.valmefen.weather.custom;

/** A list item of ArticleAdapter. */
public class Article {
    private String title, content, imgUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
