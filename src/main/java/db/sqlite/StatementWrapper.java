/*
 * Adds execution to ProgramBinder for a compiled SQLiteStatement: arguments are bound through the
 * parent, then executeUpdateDelete returns the number of rows changed.
 */
package db.sqlite;

import android.database.sqlite.SQLiteStatement;

public final class StatementWrapper extends ProgramBinder {

   public final SQLiteStatement statement;

   public StatementWrapper(SQLiteStatement statement) {
      super(statement);
      this.statement = statement;
   }

   public final int executeUpdateDelete() {
      return statement.executeUpdateDelete();
   }
}
