/*
 * Holds a help entry's id, title, content and url as strings that are set and read one at a time.
 * url alone starts as an empty string rather than null, so getUrl returns non-null unless setUrl
 * has been given null.
 */
package app.model;

public class HelpArticle {
    private String id;
    // a notification without links has no url: it opens the app, not the browser
    private String url = "";
    private String title;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
