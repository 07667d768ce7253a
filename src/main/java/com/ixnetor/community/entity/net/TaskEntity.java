/*
 * Holds tasks grouped by a taskType string. Each ListBean pairs that type with its TasklistBean
 * entries, which give ids, a name, an icon, an award value, a currency and a state. All fields sit
 * behind getters and setters that store and return values unchanged.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class TaskEntity extends BaseBean {
    /**
     * Null until setList runs; getList returns the stored list itself, so adding to it changes
     * this bean.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One group of tasks. Groups are told apart only by the taskType string, and this class does
     * not check for two groups with the same type.
     */
    public static class ListBean {
        private String taskType;
        private List<TasklistBean> tasklist;

        public String getTaskType() {
            return taskType;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public List<TasklistBean> getTasklist() {
            return tasklist;
        }

        public void setTasklist(List<TasklistBean> tasklist) {
            this.tasklist = tasklist;
        }

        public static class TasklistBean {
            /**
             * tid and pid are two separate ints; nothing here links one task to another through
             * them.
             */
            private int tid;
            private int pid;
            private String taskName;
            private String icon;
            private int award;
            /**
             * award and currency are separate ints, so a caller has to pair them to show what a
             * task pays.
             */
            private int currency;
            /**
             * An int whose values this class gives no names to; an unset state reads 0.
             */
            private int state;

            public int getTid() {
                return tid;
            }

            public void setTid(int tid) {
                this.tid = tid;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public String getTaskName() {
                return taskName;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public int getAward() {
                return award;
            }

            public void setAward(int award) {
                this.award = award;
            }

            public int getCurrency() {
                return currency;
            }

            public void setCurrency(int currency) {
                this.currency = currency;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }
        }
    }
}
