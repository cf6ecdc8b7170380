/*
 * Both request and reply of changePassword; the reply carries message.
 */
package app.common.data;

public class PasswordChange {
    public String userName;
    public String oldPassword;
    public String newPassword;
    public String message;
}
