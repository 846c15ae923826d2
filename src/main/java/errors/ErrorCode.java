/*
 * Location error codes, each with a stable code string and a readable description. toString
 * returns the code rather than the constant name, so string conversion yields the code.
 */
package errors;

public enum ErrorCode {
    locationServicesDisabled("LOCATION_SERVICES_DISABLED", "Location services are disabled: turn them on to get the device's position."),
    errorWhileAcquiringPosition("ERROR_WHILE_ACQUIRING_POSITION", "The device's position could not be acquired.");

    public final String code;
    public final String description;

    ErrorCode(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String description() {
        return description;
    }

    @Override
    public String toString() {
        return code;
    }
}
