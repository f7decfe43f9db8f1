/*
 * Lists subscription plans fetched from get_plans.php, sends a tap on a plan to a WhatsApp chat
 * with the support number, and opens TestWorkActivity from the trial card. planList is created
 * once with the fragment and handed to the adapter, so each load clears and refills it in place
 * and then notifies the adapter. loadPlans puts the view into a loading state, and each callback
 * first checks that the fragment is still added and still has a view. showErrorState empties the
 * list and shows a message in place of the recycler.
 */
package com.norlevan.network.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norlevan.network.activities.TestWorkActivity;
import com.norlevan.network.adapters.PlanAdapter;
import com.norlevan.network.api.ApiManager;
import com.norlevan.network.databinding.FragmentSubscribeBinding;
import com.norlevan.network.model.PlanModel;
import com.norlevan.network.model.SettingsModel;
import com.norlevan.network.tools.SessionManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeFragment extends Fragment {

    private FragmentSubscribeBinding binding;
    /**
     * Final and owned by the fragment, so it outlives view recreation and the adapter keeps
     * pointing at it; loads must clear it before refilling.
     */
    private final List<PlanModel> planList = new ArrayList<>();
    private PlanAdapter adapter;
    private Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSubscribeBinding.inflate(inflater, container, false);
        binding.recyclerPlans.setLayoutManager(new LinearLayoutManager(mContext));


        // The click handler does not read the plan argument, so every plan opens the same chat
        // with the same message.
        adapter = new PlanAdapter(mContext, planList, plan -> {

            // The support number comes from the cached settings; a missing settings object or a
            // blank number falls back to a fixed number.
            SettingsModel settings = SessionManager.getSettingsModel(getContext());
            String phoneNumber = settings != null ? settings.getSupportNumber() : null;

            if (phoneNumber == null || phoneNumber.trim().isEmpty()) {
                phoneNumber = "+10000000000";
            }

            String message = "Hello! I am interested on this job please guide me for upgrade the plan ";
            // The message is URL-encoded so spaces and punctuation survive in the query string;
            // the phone number is inserted as is.
            String encodedMessage = Uri.encode(message);

            String url = "https://api.whatsapp.com/send?phone=" + phoneNumber + "&text=" + encodedMessage;

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Adds the new-task flag to the chat intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        });

        binding.recyclerPlans.setAdapter(adapter);

        loadPlans();

        // The trial button and the whole trial card both start TestWorkActivity, so a tap on
        // either opens it.
        binding.layout.btnStartTrial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), TestWorkActivity.class));
            }
        });

        binding.layout.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), TestWorkActivity.class));
            }
        });


        return binding.getRoot();
    }

    private void loadPlans() {
        // Skips the load when the fragment is not attached.
        if (!isAdded()) return;

        binding.progressBar.setVisibility(View.VISIBLE);
        binding.recyclerPlans.setVisibility(View.GONE);
        binding.tvNoData.setVisibility(View.GONE);

        ApiManager.get("get_plans.php", new ApiManager.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {

                // A response arriving after detach or after the view is destroyed is ignored,
                // leaving planList unchanged.
                if (!isAdded() || binding == null) return;

                binding.progressBar.setVisibility(View.GONE);

                try {
                    String status = response.getString("status");
                    if (status.equals("success")) {
                        // getJSONArray throws when "plans" is missing, which leads to the parsing
                        // error state.
                        JSONArray array = response.getJSONArray("plans");
                        planList.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            PlanModel plan = new PlanModel();
                            // Missing fields fall back to defaults instead of failing: an absent
                            // amount becomes 0.0 and an absent limit_tasks becomes 0.
                            plan.setId(obj.optString("id"));
                            plan.setPlan_name(obj.optString("plan_name"));
                            plan.setDescription(obj.optString("description"));
                            plan.setAmount(obj.optDouble("amount", 0.0));
                            plan.setValidity_days(obj.optInt("validity_days", 0));
                            plan.setCreated_at(obj.optLong("created_at", 0));
                            plan.setPer_task_reward(obj.optDouble("per_task_reward", 0.0));
                            plan.setLimit_tasks(obj.optInt("limit_tasks", 0));
                            plan.setRefer_reward(obj.optDouble("refer_reward", 0.0));
                            plan.setPlan_target(obj.optInt("plan_target", 0));
                            planList.add(plan);
                        }

                        // A success response with an empty array shows the no-data text without
                        // changing it, so it keeps its layout text or the last error message.
                        if (planList.isEmpty()) {
                            binding.tvNoData.setVisibility(View.VISIBLE);
                            binding.recyclerPlans.setVisibility(View.GONE);
                        } else {
                            binding.recyclerPlans.setVisibility(View.VISIBLE);
                            binding.tvNoData.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // Any status other than "success" is reported as a server failure,
                        // whatever message the response carries.
                        showErrorState("Failed to load plans from server");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showErrorState("JSON Parsing Error");
                }
            }

            @Override
            public void onError(String error) {
                if (!isAdded() || binding == null) return;

                binding.progressBar.setVisibility(View.GONE);
                showErrorState("Network connection failed");
            }
        });
    }

    private void showErrorState(String message) {
        // Clearing and notifying removes plans from an earlier load so they are not shown next to
        // the error text.
        planList.clear();
        adapter.notifyDataSetChanged();
        binding.tvNoData.setText(message);
        binding.tvNoData.setVisibility(View.VISIBLE);
        binding.recyclerPlans.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the callbacks' binding check stops late responses from touching a destroyed
        // view.
        binding = null;
    }
}
