// Stand-in for AwesomeValidation: how errors are shown (BASIC: the field's own error).
package com.basgeekball.awesomevalidation;

public enum ValidationStyle { BASIC }
