package com.aspose.imaging.internal.pdfsyntax;

/// <summary>
    /// String holder class.
    /// </summary>
    public class StringHolder
    {
        /**
         * Set only by the constructor and no setter exists, so the held string never changes.
         */
        private String value;
        
        /// <summary>
        /// Creates string holder instance for given string.
        /// </summary>
        /// <param name="str">String to be held.</param>
        public StringHolder(String str)
        {
            this.value = str;
        }
        
        /// <summary>
        /// Gets strings value.
        /// </summary>
        public final String getValue()
        {
            return this.value;
        }
    }
