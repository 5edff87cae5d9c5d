/*
 * Answers search suggestion queries by turning the last URI segment into a lowercase query and
 * fetching suggestions for it through StoresData.filterData. Only suggestions that contain the
 * query are kept, and each one becomes a row of a MatrixCursor with id, text, icon and intent data
 * columns. Insert, delete, update and getType do nothing and return null or 0.
 */
package com.telnorel.musisnow.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.telnorel.musisnow.R;

import java.util.List;

public class SearchProvider extends ContentProvider {

  // Used for the UriMatcher
  private static final int SEARCH = 1;


  /**
   * URIs that are not registered match NO_MATCH, so query falls to its default case and returns
   * null.
   */
  private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
  private static final String STORES = "stores/search_suggest_query/*";

  /**
   * These names are the standard search suggestion columns, so the kept text is shown as the
   * suggestion and also sent as the intent data.
   */
  private static String[] matrixCursorColumns = new String[]
      {
          "_id",
          "suggest_text_1",
          "suggest_icon_1",
          "suggest_intent_data"
      };

  static {
    uriMatcher.addURI("com.telnorel.musisnow.seachsuggestion", STORES, SEARCH);
  }

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    switch (uriMatcher.match(uri)) {
      case (SEARCH):
        // The "*" in the pattern matches a single segment, so the typed text is always the last
        // path segment.
        String query = uri.getLastPathSegment().toLowerCase();
        return getSearchResultsCursor(query);
      default:
        return null;
    }
  }

  private MatrixCursor getSearchResultsCursor(String query){

    MatrixCursor matrixCursor = new MatrixCursor(matrixCursorColumns);

    // One array is reused for every row, which works because addRow copies the values into the
    // cursor.
    Object[] columnValues = new Object[4];

    // keep fetched suggestions that contain the query
    if(query != null) {
      query = query.toLowerCase();

      // This blocks on a network fetch, so it runs on whatever thread calls query.
      List<String> filteredData = StoresData.filterData(query);
      int i = 0;
      for(String inputData : filteredData){
        if (!inputData.toLowerCase().contains(query.toString()))
          continue;
        // Ids count only the rows that are kept, so skipped suggestions leave no gaps: the first
        // two kept rows get "0" and "1".
        columnValues[0] = "" + i++;
        columnValues[1] = inputData;
        columnValues[2] = R.drawable.ic_search_gray_24dp;
        columnValues[3] = inputData;

        matrixCursor.addRow(columnValues);
      }
    }

    return matrixCursor;
  }

  /**
   * Keeps the first space-separated word in lowercase, so "Rock Radio" gives "rock".
   */
  private String getStoreName(String storUrl){
    return storUrl.split(" ")[0].toLowerCase();
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }
}
