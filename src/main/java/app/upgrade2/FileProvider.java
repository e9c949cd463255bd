/*
 * Abstracts where downloads are stored: a temporary file named fileName plus SUFFIX while
 * downloading, and an APK named fileName plus APK afterwards, with rename moving the first onto
 * the second.
 */
package app.upgrade2;

import java.io.File;
import java.io.IOException;

public interface FileProvider {

  String SUFFIX =".temp";
  String APK =".apk";

  /**
   * 根据文件名获取下载用的临时文件，文件不存在时会被创建
   * 此接口必须被实现为同步方法
   */
  File getTempFile(String fileName) throws IOException;

  /**
   * 根据fileName查找具有指定名称的APK，如果返回null表示没有找到，表示APK还不存在
   */
  File findApkFile(String fileName);

  /**
   * 执行一次md5的校验，确保本地缓存的文件可以继续使用
   */
  File getVerifiedApkFile(String md5);

  /**
   * 获取APK文件，文件不存在时会被创建
   */
  File getApkFile(String fileName);


  /**
   * 文件管理系统是否可用
   */
  boolean isAvailable();

  /**
   * 是否有足够的空间存放指定大小的文件
   */
  boolean hasSpaceFor(long size);

  /**
   * 下载完成后，将临时文件重命名为APK文件
   *
   * 此方法被DownloadTask调用
   */
  File rename(String fileName) throws IOException;
}
