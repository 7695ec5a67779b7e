package com.dormerex.core;

import java.nio.ByteBuffer;

/**
     * A Table reads the fields of a table stored in a ByteBuffer through
     * the table's vtable.
     */
    public class Table {
        public int tablePos;                            // The location of the real data in the ByteBuffer        
        public ByteBuffer buffer;                        // The ByteBuffer for this table.
        public int vtableOffset;                        // The offset of the VTable for this table.
        public int vtableLength;                        // The amount of space used by the vtable.
        public SharedProvider vtableCache = SharedProvider.getInstance();        

        /**
         * Follows the relative offset stored at the given position.
         */
        public int indirect(int offset) {
            // The stored offset is relative to its own position. For example, position 100 holding
            // 24 gives 124.
            return offset + buffer.getInt(offset);
        } 
        
        public int vtableField(int vtableOffset) {
            // A field index at or past vtableLength returns 0 rather than reading beyond the
            // vtable.
            return vtableOffset < vtableLength ? buffer.getShort(this.vtableOffset + vtableOffset) : 0;
        }
        
        /**
         * Initialize a Table for reading from the provided offset and ByteBuffer.
         * 
         * @param tablePos - The offset of the data in the buffer.
         * @param buffer - The ByteBuffer containing the data.
         */
        public void init(int tablePos, ByteBuffer buffer) {
            this.buffer = buffer;
            short vtableLength = 0;
            if (buffer != null) {
                this.tablePos = tablePos;
                // The table starts with a signed offset back to its vtable. tablePos 100 holding
                // 12 puts the vtable at 88, and the vtable's first short is its byte length.
                vtableOffset = tablePos - buffer.getInt(tablePos);
                vtableLength = buffer.getShort(vtableOffset);
            } else {
                // With a null buffer, vtableLength stays 0, so vtableField returns 0 for every
                // field.
                this.tablePos = 0;
                vtableOffset = 0;
            }
            this.vtableLength = vtableLength;
        }
        
        public int vectorStart(int vectorOffset) {
            vectorOffset += tablePos;
            // Adding 4 skips the 32-bit length prefix. For example, tablePos 100, field 8 and
            // stored offset 20 give 108 + 20 + 4 = 132.
            vectorOffset += buffer.getInt(vectorOffset) + 4;
            return vectorOffset;
        }
        
        /**
         * Returns the length of a vector.
         * @param vectorOffset the field offset of the vector within the table
         * @return the length of the vector.
         */
        public int vectorLength(int vectorOffset) {
            vectorOffset += tablePos;
            vectorOffset += buffer.getInt(vectorOffset);
            // The vector's length is the int stored at its start.
            return buffer.getInt(vectorOffset);
        }
    }
