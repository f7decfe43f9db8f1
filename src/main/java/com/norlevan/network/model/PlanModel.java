/*
 * Carries the fields of one plan: identity, name and description, a price, how many days it runs,
 * a per-task reward, a task limit, a referral reward, a target and a creation time. Values pass
 * unchanged from the constructor or setters to the getters, with no range checks. A negative
 * amount or a zero validity is stored exactly as given.
 */
package com.norlevan.network.model;

public class PlanModel  {
    private String id,plan_name,description;
    private double amount;
    private int validity_days;
    private long created_at;
    private double per_task_reward;
    private int limit_tasks;
    private double refer_reward;
    /**
     * plan_target is not a parameter of the nine-argument constructor, so it stays 0 unless
     * setPlan_target is called afterwards.
     */
    private int plan_target;

    /**
     * All numeric fields start at 0 and the strings at null.
     */
    public PlanModel() {
    }

    /**
     * Arguments map onto fields in declaration order, with plan_target skipped. For example,
     * passing 0.5, 10, 2.0 as the last three arguments gives getPer_task_reward() 0.5,
     * getLimit_tasks() 10 and getRefer_reward() 2.0.
     */
    public PlanModel(String id, String plan_name, String description, double amount, int validity_days, long created_at, double per_task_reward, int limit_tasks, double refer_reward) {
        this.id = id;
        this.plan_name = plan_name;
        this.description = description;
        this.amount = amount;
        this.validity_days = validity_days;
        this.created_at = created_at;
        this.per_task_reward = per_task_reward;
        this.limit_tasks = limit_tasks;
        this.refer_reward = refer_reward;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getValidity_days() {
        return validity_days;
    }

    public void setValidity_days(int validity_days) {
        this.validity_days = validity_days;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public double getPer_task_reward() {
        return per_task_reward;
    }

    public void setPer_task_reward(double per_task_reward) {
        this.per_task_reward = per_task_reward;
    }

    public int getLimit_tasks() {
        return limit_tasks;
    }

    public void setLimit_tasks(int limit_tasks) {
        this.limit_tasks = limit_tasks;
    }

    public double getRefer_reward() {
        return refer_reward;
    }

    public void setRefer_reward(double refer_reward) {
        this.refer_reward = refer_reward;
    }

    public int getPlan_target() {
        return plan_target;
    }

    public void setPlan_target(int plan_target) {
        this.plan_target = plan_target;
    }
}
