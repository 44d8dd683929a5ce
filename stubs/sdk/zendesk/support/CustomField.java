// Stand-in for the Zendesk Support SDK, which no registry serves: the value of one custom ticket field.
package zendesk.support;

public class CustomField {
    private final Long id;
    private final Object value;

    public CustomField(Long id, Object value) {
        this.id = id;
        this.value = value;
    }
}
