// Stand-in for AwesomeValidation: each rule must match a field's whole text, else the field shows the rule's error.
package com.basgeekball.awesomevalidation;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AwesomeValidation {
    private final List<EditText> fields = new ArrayList<>();
    private final List<Pattern> patterns = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();

    /**
     * The style is ignored; the library also offers styles other than BASIC.
     */
    public AwesomeValidation(ValidationStyle style) {
    }

    public void addValidation(EditText field, String regex, String errMsg) {
        addValidation(field, Pattern.compile(regex), errMsg);
    }

    public void addValidation(EditText field, Pattern pattern, String errMsg) {
        fields.add(field);
        patterns.add(pattern);
        errors.add(errMsg);
    }

    public boolean validate() {
        boolean valid = true;
        for (int i = 0; i < fields.size(); i++) {
            if (!patterns.get(i).matcher(fields.get(i).getText()).matches()) {
                fields.get(i).setError(errors.get(i));
                valid = false;
            }
        }
        return valid;
    }
}
