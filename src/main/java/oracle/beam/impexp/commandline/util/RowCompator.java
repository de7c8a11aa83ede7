/*
 * Orders Row objects for sorting, either by their row ID or by the integer value in the column
 * whose ID equals m_sColumnId. compare always reduces the difference to -1, 0 or 1.
 */
package oracle.beam.impexp.commandline.util;

import java.util.Comparator;
import java.util.List;

import oracle.bam11.schema.Column;
import oracle.bam11.schema.Row;

/******************************************************************************************
 * RowCompator is a Row Compare class for compaing two rows according to its column ID.  
 *
 ******************************************************************************************/
public class RowCompator 
	implements Comparator<Row>{

        private String m_sColumnId;
        
        private int m_iColumnIndex;

        private boolean m_bBeamIdComparison = false;
        
        public RowCompator(boolean in_bBeamIdComparison, String in_sColumnId)
        {
            m_bBeamIdComparison = in_bBeamIdComparison;
        	m_sColumnId = in_sColumnId;
        }
        
	    /**
	     * Without the column option the row IDs are compared. With it, each row's columns are
	     * scanned for the configured column ID.
	     */
	    public int compare(Row row1, Row row2){
	         int result = 0;
	         if(!m_bBeamIdComparison)
	         {
    	            int rowId1, rowId2;
    	            rowId1 = row1.getID().intValue();
    	            rowId2 = row2.getID().intValue();
    	            
    	            result = rowId1 - rowId2;
	         }
	         else
	         {
	                 List<Column> columns = row1.getColumn();
	                 int columnValue1 = 0;
	                 int columnValue2 = 0;
	                 for(Column col: columns)
	                 {
	                     // A row without the column keeps value 0, and if the ID repeats the last
	                     // match wins. A non-numeric value makes parseInt throw
	                     // NumberFormatException.
	                     if(m_sColumnId.equals(col.getID()))
	                     {   
                            columnValue1 = Integer.parseInt(col.getValue());
	                     }
	                 }
	                 
	                 List<Column> columns2 = row2.getColumn();
	                 for(Column col: columns2)
	                 {
	                     if(m_sColumnId.equals(col.getID()))
	                     {
	                         columnValue2 = Integer.parseInt(col.getValue());
	                     }
	                 }
	 	             result = columnValue1 - columnValue2;
	         }
	    	// Dividing by the absolute value keeps only the sign: 7 - 3 = 4 gives 1, and 3 - 7 =
	    	// -4 gives -1.
	    	return (result != 0) ? result / Math.abs(result) : 0;
	    }
}
