package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The story home's category list: each row is a category's name over a sideways row of its
 * templates. (The photo frame screens' CategoryAdapter is another list under the name the story
 * home also used.)
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    public Activity activity;
    public ArrayList<String> categories;

    public CategoryAdapter(Activity activity, ArrayList<String> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.title.setText(categories.get(position));
        holder.templates.setAdapter(new TemplateAdapter(activity, categories.get(position)));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RecyclerView templates;

        public CategoryViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.tv_category);
            templates = v.findViewById(R.id.rv_templates);
            templates.setLayoutManager(new LinearLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
