// Replacement for the COS transfer SDK (not served by any registry): the slice size transfers
// copy in; the copy settings are taken and not used, as nothing copies between buckets.
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    final long sliceSize;

    private TransferConfig(long sliceSize) {
        this.sliceSize = sliceSize;
    }

    public static class Builder {
        private long sliceSize = 1024 * 1024;

        public Builder setDividsionForCopy(long size) {
            return this;
        }

        public Builder setSliceSizeForCopy(long size) {
            return this;
        }

        /**
         * The size is ignored here, while in the COS SDK it sets the file size from which an
         * upload goes in slices.
         */
        public Builder setDivisionForUpload(long size) {
            return this;
        }

        public Builder setSliceSizeForUpload(long size) {
            sliceSize = size;
            return this;
        }

        public TransferConfig build() {
            return new TransferConfig(sliceSize);
        }
    }
}
