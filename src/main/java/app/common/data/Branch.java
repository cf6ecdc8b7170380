/*
 * One entry of the branch list: cid, branchName and orgCode, as text.
 */
package app.common.data;

public class Branch {
    public String cid;
    public String branchName;
    public String orgCode;
}
