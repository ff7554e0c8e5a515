/*
 * Holds one comment with an id, its text and a checked flag; the text is stored in the comment
 * field and read through getText.
 */
package app.model;

public class Comment {
    private String id;
    private String comment;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
