/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.caldatec.app;

public class DataBindingInfo {
}
