package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * 答题卡模板
 */
public class PaperSheetModel implements Serializable{

}
