/*
 * Holds one download's file name, parent directory, total and downloaded byte counts and a
 * completion flag; toString prints all five.
 */
package com.sollevia.retrofitutilskt.download.info;

public class FileInfo {
    public String fileName; //文件名字
    public String parentPath; //父路径
    public long fileTotalSize;//文件总共大小
    public long fileCurrentSize;//文件当前下载大小
    public boolean done; //是否下载完成

    @Override
    public String toString() {
        return "FileInfo{" + "fileName='" + fileName + '\'' + ", parentPath='" + parentPath + '\'' + ", fileTotalSize=" + fileTotalSize + ", fileCurrentSize=" + fileCurrentSize + ", done=" + done + '}';
    }
}
