/*
 * Plain data holder for one download thread's record: its thread id, source url, start and end
 * positions and finished amount. ThreadInfoDao builds these from threadinfo rows and writes them
 * back, so field meanings match the table's columns one to one.
 */
package com.xg.appupdate.api;

/**
 * 线程信息对象
 */
public class ThreadInfo {
    private int threadId;//下载器id
    private String url;//下载地址
    private int start;//开始位置
    private int end;//结束位置
    /**
     * Only this value changes after insert, through ThreadInfoDao.updateFinished; start and end
     * keep their inserted values.
     */
    private int finished;//完成度

    //提供无参数构造
    public ThreadInfo(){

    }

    public int getFinished() {
        return finished;
    }

    public int getThreadId() {

        return threadId;
    }

    public int getStart() {
        return start;
    }

    public String getUrl() {
        return url;
    }

    //提供有此参数的构造
    public ThreadInfo(int threadId, String url,  int start, int end,int finished){
        this.threadId=threadId;
        this.url=url;
        this.start=start;
        this.end=end;
        this.finished=finished;
    }

    public int getEnd() {
        return end;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }


    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
