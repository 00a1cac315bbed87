/*
 * SQLite helper for translation history. The database file and its one table are created on first
 * open. insert maps a HistoryTransEntity onto a row, and getAllHistory rebuilds the entities in
 * ascending row id order. The field to is stored in column to_lang and phototSrc in photot_src.
 */
package com.prilania.vtbtranslate.greendao.daoUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prilania.vtbtranslate.entitys.HistoryTransEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 翻译记录的存取（SQLite）
 */
public class HistoryTransDaoUtil extends SQLiteOpenHelper {
    private static final String TABLE = "history_trans";

    public HistoryTransDaoUtil(Context context) {
        // Schema version 1. onUpgrade does nothing, so raising this number would leave the
        // existing table unchanged.
        super(context, "vtb_translate.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id autoincrements, so sorting by it gives the rows back in insert order.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, form TEXT, to_lang TEXT,"
                + " src TEXT, dst TEXT, time INTEGER, type INTEGER, photot_src TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long insert(HistoryTransEntity entity) {
        ContentValues values = new ContentValues();
        values.put("form", entity.getForm());
        values.put("to_lang", entity.getTo());
        values.put("src", entity.getSrc());
        values.put("dst", entity.getDst());
        values.put("time", entity.getTime());
        values.put("type", entity.getType());
        values.put("photot_src", entity.getPhototSrc());
        // Returns the new row id, or -1 if the insert fails.
        return getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * 全部记录，按保存的先后
     */
    public List<HistoryTransEntity> getAllHistory() {
        List<HistoryTransEntity> list = new ArrayList<>();
        // try-with-resources closes the cursor even if a column lookup throws, and
        // getColumnIndexOrThrow throws if a column is missing.
        try (Cursor c = getReadableDatabase().query(TABLE, null, null, null, null, null, "_id")) {
            while (c.moveToNext()) {
                HistoryTransEntity entity = new HistoryTransEntity();
                entity.setForm(c.getString(c.getColumnIndexOrThrow("form")));
                entity.setTo(c.getString(c.getColumnIndexOrThrow("to_lang")));
                entity.setSrc(c.getString(c.getColumnIndexOrThrow("src")));
                entity.setDst(c.getString(c.getColumnIndexOrThrow("dst")));
                entity.setTime(c.getLong(c.getColumnIndexOrThrow("time")));
                entity.setType(c.getInt(c.getColumnIndexOrThrow("type")));
                entity.setPhototSrc(c.getString(c.getColumnIndexOrThrow("photot_src")));
                list.add(entity);
            }
        }
        return list;
    }
}
