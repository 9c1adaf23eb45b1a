package survey.answers;

import property.PropertyKey;

/**
 * Getter and setter for a value of type V held by a model of type T.
 */
public interface AnswerAccessor<T, V> {

    V getAnswer(T model, PropertyKey<?> key);

    /**
     * Writes an answer for the given key into the model; paired with getAnswer.
     */
    void setAnswer(T model, PropertyKey<?> key, V answer);
}
