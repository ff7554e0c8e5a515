/*
 * Holds one contact with an id, image, name, phone number and checked flag. The alias methods
 * isSelected, setSelected and setAvatar forward to their plain counterparts, so both names always
 * share one field.
 */
package app.model;

public class ContactItem {
    private String id;
    private String image;
    private String name;
    private String phoneNumber;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns phoneNumber exactly as set, with no normalisation.
     */
    public String getPhone() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelected() {
        return isChecked();
    }

    public void setAvatar(String image) {
        setImage(image);
    }

    /**
     * Forwards to setChecked, so setSelected(true) makes both isSelected and isChecked return
     * true.
     */
    public void setSelected(boolean checked) {
        setChecked(checked);
    }
}
