/*
 * Unchecked exception for failed API calls, built either from a plain message or from a status
 * code that is mapped to a Chinese prompt.
 */
package com.prirara.net;

/** 异常初始化会调的方法去获取响应的异常提示语 */
public class ApiException extends RuntimeException {
  public static final int DATA_IS_EMPTY = 100;
  public static final int GET_DATA_FAIL = 101;
  public static final int EXCUTE_FAIL = 102;
  public static final int ERROR = 2001;

  public ApiException(int resultCode) {
    // The code is mapped by a static method because this(...) must be the first statement and no
    // instance exists yet.
    this(getApiExceptionMessage(resultCode));
  }

  public ApiException(String detailMessage) {
    super(detailMessage);
  }

  /** 不同的异常可通过状态码去获取 */
  private static String getApiExceptionMessage(int code) {
    // Default for any code not matched below; ERROR (2001) breaks without assigning, so it also
    // keeps this text.
    String message = "未知错误";
    switch (code) {
      case DATA_IS_EMPTY:
        message = "获取数据为空";
        break;
      case GET_DATA_FAIL:
        message = "获取数据失败";
        break;
      case EXCUTE_FAIL:
        message = "操作失败";
        break;
      case ERROR:

        break;
    }
    return message;
  }
}
