package vc.bjn.catalyst.data.entity;

/**
 * An entity with an ID of its own that is owned by one Enterprise.
 */
public interface BelongsToEnterprise {
    String getId();

    void setId(String id);

    String getEnterpriseId();

    void setEnterpriseId(String enterpriseId);
}
