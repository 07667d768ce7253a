/*
 * Extends BaseBean with one nested TaskBean holding a title, content text and url. getTask returns
 * whatever was set, or null when nothing was, so callers should check the task before reading its
 * fields. Each TaskBean getter likewise returns null until its setter runs.
 */
package com.ixnetor.community.entity.biz;

import com.ixnetor.common.base.BaseBean;

public class ShareEntity extends BaseBean {
    private TaskBean task;

    public TaskBean getTask() {
        return task;
    }

    public void setTask(TaskBean task) {
        this.task = task;
    }

    /** What to share for a task. */
    public static class TaskBean {
        private String title;
        private String content;
        private String url;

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
