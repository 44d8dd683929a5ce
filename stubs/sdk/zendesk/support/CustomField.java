// Stand-in for the Zendesk Support SDK, which no registry serves: the value of one custom ticket field.
package zendesk.support;

public class CustomField {
    private final Long id;
    private final Object value;

    public CustomField(Long id, Object value) {
        this.id = id;
        this.value = value;
    }

    com.google.gson.JsonObject toJson() {
        com.google.gson.JsonObject field = new com.google.gson.JsonObject();
        field.addProperty("id", id);
        field.addProperty("value", String.valueOf(value));
        return field;
    }
}
