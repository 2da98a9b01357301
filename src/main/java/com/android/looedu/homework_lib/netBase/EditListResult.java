package com.android.looedu.homework_lib.netBase;

import java.io.Serializable;

/**
 * 接口返回的列表结果；上传错误信息时只关心请求是否成功，不读取内容
 */
public class EditListResult<T> implements Serializable {
}
