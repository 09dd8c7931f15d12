/*
 * Plain holder for a downloadable document: nullable id, display name and resource address, plus a
 * text form for logging.
 */
package com.qx.edu.online.model.bean.system;

/**
 * A downloadable document (file/list, Package.fileList). resource is its download URL.
 */
public class File {

    /**
     * Boxed, so an absent id stays null instead of 0.
     */
    private Integer id;
    private String name;
    private String resource;

    public File() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    @Override
    public String toString() {
        return "File{id=" + id
                + ", name='" + name + '\''
                + ", resource='" + resource + '\''
                + '}';
    }
}
