package com.ixnetor.community.entity.biz;

/**
 * One chat expression: its id, name and gif path under assets.
 */
public class ExpressionEntity {
    public int id;
    public String name;
    public String path;

    public ExpressionEntity(int id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }
}
