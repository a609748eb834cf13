package cn.ixmetra.driver.common;

/**
 * 一些全局的常量
 */
public class Constans {
    /***
     * 待审批列表
     */
    public static final String WaitApprovalList = "query";
    /***
     * 保存运单
     */
    public static final String SaveBillUpload = "save";
    /***
     * 审批通过列表
     */
    public static final String SuccessApprovalList = "query";
    /***
     * 未上传列表
     */
    public static final String NotUploadList = "list";
    /***
     * 图片字段
     */
    public static final String Images = "image";
}
