/*
 * Adapts an Android SQLiteDatabase to the Database contract. Transactions, SQL execution and
 * closing pass straight through. Queries go through a SmartlockOperation: rawQueryWith installs a
 * QueryCursorFactory, and when SQLite compiles the query the factory wraps it in a ProgramBinder,
 * lets the operation bind its arguments, and then builds the cursor. rawQuery wraps plain SQL in a
 * RawSqlQuery.
 */
package db.sqlite;

import query.RawSqlQuery;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import app.lock.contract.Database;
import app.lock.contract.SmartlockOperation;

import java.io.IOException;

public final class DatabaseWrapper implements Database {

   /**
    * Passed as the selection args so that no arguments are bound by rawQueryWithFactory and all
    * binding is left to the operation.
    */
   public static final String[] EMPTY_ARGS = new String[0];

   public final SQLiteDatabase database;

   public DatabaseWrapper(SQLiteDatabase database) {
      this.database = database;
   }

   public static final class QueryCursorFactory implements SQLiteDatabase.CursorFactory {

      public final SmartlockOperation operation;

      public QueryCursorFactory(SmartlockOperation operation) {
         this.operation = operation;
      }

      @Override
      public final Cursor newCursor(SQLiteDatabase sqLiteDatabase, SQLiteCursorDriver sqLiteCursorDriver,
         String editTable, SQLiteQuery query) {
         // Binding happens here, after the query is compiled and before the cursor first runs it.
         ProgramBinder binder = new ProgramBinder(query);
         operation.handle(binder);
         return new SQLiteCursor(sqLiteCursorDriver, editTable, query);
      }
   }

   public final void beginTransaction() {
      database.beginTransaction();
   }

   @Override public final void close() throws IOException {
      database.close();
   }

   public final void endTransaction() {
      database.endTransaction();
   }

   public final void execSql(String sql) throws SQLException {
      database.execSQL(sql);
   }

   public final Cursor rawQuery(String sql) {
      return rawQueryWith(new RawSqlQuery(sql));
   }

   public final Cursor rawQueryWith(SmartlockOperation operation) {
      SQLiteDatabase.CursorFactory cursorFactory = new QueryCursorFactory(operation);
      // operation.getName() is used as the SQL text, and no edit table is given. Each call builds
      // a new factory, so an operation's binding applies to this query alone.
      return database.rawQueryWithFactory(cursorFactory, operation.getName(), EMPTY_ARGS, null);
   }

   public final void setTransactionSuccessful() {
      database.setTransactionSuccessful();
   }

}
