package vcard;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the text of a vCard 3.0 contact card for the contact forms. Each buildString call writes
 * the card from the fields set so far, so it can be called more than once.
 */
public class VCardBuilder {
    private String name;
    private String organization;
    private String title;
    private String email;
    private String address;
    private final List<String> phoneNumbers = new ArrayList<>();

    public void setName(String name) {
        this.name = name;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    /** The company goes into the ORG line, like the organization. */
    public void setCompany(String company) {
        this.organization = company;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhoneNumbers(List<String> numbers) {
        phoneNumbers.clear();
        phoneNumbers.addAll(numbers);
    }

    public void addPhoneNumber(String number) {
        phoneNumbers.add(number);
    }

    public String buildString() {
        StringBuilder card = new StringBuilder("BEGIN:VCARD\nVERSION:3.0\n");
        if (name != null) {
            card.append("N:").append(escape(name)).append('\n');
            card.append("FN:").append(escape(name)).append('\n');
        }
        if (organization != null) card.append("ORG:").append(escape(organization)).append('\n');
        if (title != null) card.append("TITLE:").append(escape(title)).append('\n');
        for (String number : phoneNumbers) card.append("TEL:").append(escape(number)).append('\n');
        if (email != null) card.append("EMAIL:").append(escape(email)).append('\n');
        // The address is one street line of the structured ADR value.
        if (address != null) card.append("ADR:;;").append(escape(address)).append(";;;;\n");
        return card.append("END:VCARD\n").toString();
    }

    // vCard text values escape backslash, comma, semicolon and line breaks.
    private static String escape(String value) {
        return value.replace("\\", "\\\\").replace(",", "\\,").replace(";", "\\;").replace("\n", "\\n");
    }
}
