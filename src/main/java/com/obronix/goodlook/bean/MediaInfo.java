/*
 * Holds one feed item: its id and title, a nested block with its like and comment counts, and a
 * nested block with the signed-in user's liked flag. Code that reacts to a like or a comment
 * changes the counts inside the block it gets from getDataInfo(), so every holder of the same
 * MediaInfo sees the change. FeedTest relies on this when it reads likeNum after the rows are
 * gone.
 */
package com.obronix.goodlook.bean;

/**
 * A feed item, with its counts and whether the signed-in user liked it.
 */
public class MediaInfo {

    private String mediaId;
    private String title;
    private DataInfoBean dataInfo;
    /**
     * Created with the object, so getQueryUserBehaviorInfo() never returns null. dataInfo has no
     * initializer and stays null until something sets it.
     */
    private QueryUserBehaviorInfoBean queryUserBehaviorInfo = new QueryUserBehaviorInfoBean();

    public String getMediaId() {
        return mediaId;
    }

    public String getTitle() {
        return title;
    }

    public DataInfoBean getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(DataInfoBean dataInfo) {
        this.dataInfo = dataInfo;
    }

    public QueryUserBehaviorInfoBean getQueryUserBehaviorInfo() {
        return queryUserBehaviorInfo;
    }

    public static class DataInfoBean {

        private int likeNum;
        private int commentedNum;

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getCommentedNum() {
            return commentedNum;
        }

        public void setCommentedNum(int commentedNum) {
            this.commentedNum = commentedNum;
        }
    }

    public static class QueryUserBehaviorInfoBean {

        private boolean hadLikedMediaInfo;

        public boolean isHadLikedMediaInfo() {
            return hadLikedMediaInfo;
        }

        public void setHadLikedMediaInfo(boolean hadLikedMediaInfo) {
            this.hadLikedMediaInfo = hadLikedMediaInfo;
        }
    }
}
