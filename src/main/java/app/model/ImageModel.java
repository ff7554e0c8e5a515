/*
 * Holds an id and an image string. getName and getDocumentId both return the image value through
 * getImage, never the id.
 */
package app.model;

public class ImageModel {
    private String id;
    private String image;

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
        return getImage();
    }

    public String getDocumentId() {
        return getImage();
    }
}
