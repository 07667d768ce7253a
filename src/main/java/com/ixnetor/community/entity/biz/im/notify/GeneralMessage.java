/*
 * Adds a plain content string and a list of items, each pairing a title with colored
 * GeneralContent text. The list is null until set.
 */
package com.ixnetor.community.entity.biz.im.notify;

import java.util.List;

/**
 * Types 8, 9 and 11: a titled notice with lines.
 */
public class GeneralMessage extends NotifyMessage {
    private String content;
    private List<Item<GeneralContent>> items;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Item<GeneralContent>> getItems() {
        return items;
    }

    public void setItems(List<Item<GeneralContent>> items) {
        this.items = items;
    }
}
