/*
 * Validates a subclass instance by reflection over the fields its runtime class declares;
 * inherited fields are not visited. A field fails when it is marked IValidate.RequiredField and is
 * null, when it is an IValidate whose isValid is false, or when it is a List holding such an
 * element. The first failure returns false.
 */
package com.velnemex.core.models.entities;

import com.velnemex.core.models.IValidate;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.List;

public abstract class BaseEntity implements IValidate {

    @Override
    public boolean isValid() {
        Field[] allFields = this.getClass().getDeclaredFields();
        for (Field field : allFields) {
            try {
                field.setAccessible(true);

                Object value = field.get(this);

                Annotation requiredAnnotation = field.getAnnotation(IValidate.RequiredField.class);
                if (requiredAnnotation != null && value == null) {
                    return false;
                }

                if (value instanceof IValidate && !((IValidate) value).isValid()) {
                    return false;
                }

                if (value instanceof List<?>) {
                    for (Object obj : (List<?>) value) {
                        if (obj instanceof IValidate && !((IValidate) obj).isValid()) {
                            return false;
                        }
                    }
                }
            }
            catch (Exception e) {
                // Any exception, from reflection or from a nested isValid, makes the entity
                // invalid instead of propagating.
                return false;
            }
        }
        return true;
    }

}
