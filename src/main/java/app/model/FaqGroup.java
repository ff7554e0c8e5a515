/*
 * Holds a titled, described entry with an int type and a list of SurveyOption items, each of which
 * carries only a text string. The options list is stored and returned by reference, so changes
 * made through either the setter's argument or the getter's result show on both sides. type is a
 * plain int with no named values or checks in this class.
 */
package app.model;

import java.util.List;

public class FaqGroup {
    private String id;
    private String title;
    private String description;
    private int type;
    /**
     * Null until setOptions runs, so callers that iterate over it need to handle the null case.
     */
    private List<SurveyOption> options;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<SurveyOption> getOptions() {
        return options;
    }

    public void setOptions(List<SurveyOption> options) {
        this.options = options;
    }

    /**
     * Declared static, so an option can be created without an enclosing FaqGroup instance.
     */
    public static class SurveyOption {
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
