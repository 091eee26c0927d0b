/*
 * Two public string fields with no accessors, read and written directly and both null until
 * assigned.
 */
package com.example.info;

public class PaySnInfo {

        public String id;
        public String num;
}
