/*
 * Holds one batched write for HDNetworkManager.writeBlock: the row values, the models they came
 * from in matching order, a type code, and the target table name.
 */
package com.telnorel.musisnow.db;

import android.content.ContentValues;

import com.telnorel.musisnow.model.HDModel;

import java.util.List;

class SqlNetworkModel {
    public List<ContentValues> mListValues;
    public List<HDModel> mListObj;
    public int mSqlType;
    public String mTableName;

    public SqlNetworkModel(List<ContentValues> sqlVs, List<HDModel> objs, int type, String tblName) {
        mListValues = sqlVs;
        mListObj = objs;
        mSqlType = type;
        mTableName = tblName;
    }
}
