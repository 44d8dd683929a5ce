// Stand-in for the Zendesk Support SDK, which no registry serves: a support request to file.
package zendesk.support;

import java.util.List;

/**
 * Keeps subject, description, custom fields and tags; only its own package reads them back.
 */
public class CreateRequest {
    private String subject;
    private String description;
    private List<CustomField> customFields;
    private List<String> tags;

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCustomFields(List<CustomField> customFields) {
        this.customFields = customFields;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    String getSubject() {
        return subject;
    }

    String getDescription() {
        return description;
    }

    List<CustomField> getCustomFields() {
        return customFields;
    }

    List<String> getTags() {
        return tags;
    }
}
