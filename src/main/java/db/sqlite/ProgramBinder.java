/*
 * Exposes the bind methods of a compiled SQLite program, so callers can set arguments by index
 * without holding the program type, and closes the program when done. Indexes start at 1, as in
 * SQLiteProgram.
 */
package db.sqlite;

import android.database.sqlite.SQLiteProgram;

import java.io.Closeable;

public class ProgramBinder implements Closeable {

   public final SQLiteProgram program;

   public ProgramBinder(SQLiteProgram program) {
      this.program = program;
   }

   @Override
   public final void close() {
      program.close();
   }

   public final void bindBlob(int i, byte[] bArr) {
      program.bindBlob(i, bArr);
   }

   public final void bindDouble(int i, double d) {
      program.bindDouble(i, d);
   }

   public final void bindLong(int i, long j) {
      program.bindLong(i, j);
   }

   public final void bindNull(int i) {
      program.bindNull(i);
   }

   public final void bindString(int i, String str) {
      program.bindString(i, str);
   }
}
