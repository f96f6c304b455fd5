/*
 * Orders instrument reports with one comparator class whose type field picks the rule. Type 0
 * delegates to ANRHandler.b on InstrumentData, and any other type delegates to
 * ErrorReportHandler.a on ErrorReportData.
 */
package app.instrument.sort;

import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.errorreport.ErrorReportData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.util.Comparator;

public final class ReportComparator implements Comparator {
    public final int type;

    public ReportComparator( int type ) {
        this.type = type;
    }

    @Override
    public final int compare( Object object, Object obj ) {
        // The arguments are cast without checks, so passing the wrong report class for the chosen
        // type throws ClassCastException.
        switch ( this.type ) {
            case 0:
                return ANRHandler.b( (InstrumentData) object, (InstrumentData) obj );
            default:
                return ErrorReportHandler.a( (ErrorReportData) object, (ErrorReportData) obj );
        }
    }
}
