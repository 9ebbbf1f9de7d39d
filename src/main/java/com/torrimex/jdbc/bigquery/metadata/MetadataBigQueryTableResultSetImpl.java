/*
 * Builds a table-metadata result set whose columns are extended with six partition columns
 * appended after the columns the superclass already defines. The constructor fetches the
 * superclass metadata, adds one ColumnMetadata per enum constant in declaration order, and stores
 * the metadata again. The three range columns are typed INTEGER; the rest keep the VARCHAR default
 * of ColumnMetadata.
 */
package com.torrimex.jdbc.bigquery.metadata;

import com.torrimex.udriver.jdbc.ResultSetMetaDataImpl;
import com.torrimex.udriver.jdbc.ResultSetMetaDataImpl.ColumnMetadata;
import com.torrimex.udriver.jdbc.metadata.MetadataTableResultSetImpl;

import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class MetadataBigQueryTableResultSetImpl extends MetadataTableResultSetImpl {
    
    /**
     * Each constant's name() becomes a column label, so renaming a constant changes the label that
     * getColumnPosition looks up.
     */
    public enum MetadataGoogleBigQueryPartitionColumnName {
        GBQ_PARTITION_TYPE,
        GBQ_PARTITION_COLUMN_NAME,
        GBQ_RANGE_PARTITION_MIN,
        GBQ_RANGE_PARTITION_MAX,
        GBQ_RANGE_PARTITION_INTERVAL,
        GBQ_TIME_PARTITION_TYPE
    }
    
    
    public MetadataBigQueryTableResultSetImpl() {
        // the ten standard columns and the six partition columns
        super(16);
        try {
            // The cast requires the superclass to hold a ResultSetMetaDataImpl; anything else
            // throws ClassCastException.
            ResultSetMetaDataImpl metaDataImpl =  (ResultSetMetaDataImpl) this.getMetaData();
            
            List<ColumnMetadata> list = new ArrayList<ColumnMetadata>();
            
            ColumnMetadata cm = new ColumnMetadata();
            cm.columnLabel = MetadataGoogleBigQueryPartitionColumnName.GBQ_PARTITION_TYPE.name();
            list.add(cm);
            
            cm = new ColumnMetadata();
            cm.columnLabel = MetadataGoogleBigQueryPartitionColumnName.GBQ_PARTITION_COLUMN_NAME.name();
            list.add(cm);
            
            cm = new ColumnMetadata();
            cm.columnLabel = MetadataGoogleBigQueryPartitionColumnName.GBQ_RANGE_PARTITION_MIN.name();
            cm.columnType = Types.INTEGER;
            list.add(cm);            

            cm = new ColumnMetadata();
            cm.columnLabel = MetadataGoogleBigQueryPartitionColumnName.GBQ_RANGE_PARTITION_MAX.name();
            cm.columnType = Types.INTEGER;
            list.add(cm);            

            cm = new ColumnMetadata();
            cm.columnLabel = MetadataGoogleBigQueryPartitionColumnName.GBQ_RANGE_PARTITION_INTERVAL.name();
            cm.columnType = Types.INTEGER;
            list.add(cm);            

            cm = new ColumnMetadata();
            cm.columnLabel = MetadataGoogleBigQueryPartitionColumnName.GBQ_TIME_PARTITION_TYPE.name();
            list.add(cm);            
            // Positions continue from the current column count, so list order fixes each partition
            // column's position.
            metaDataImpl.addColumns(list) ;
            
            this.setMetadata(metaDataImpl);
        } catch (SQLException e) {
            // The exception is printed and swallowed, so construction still succeeds, possibly
            // without the partition columns.
            e.printStackTrace();
        }
        
    }
        
}
