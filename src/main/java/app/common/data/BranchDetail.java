/*
 * Name, address and phone of one branch, all plain strings.
 */
package app.common.data;

public class BranchDetail {
    public String branchName;
    public String address;
    public String phone;
}
