/*
 * Adapter that turns each ClassVO into a list_adapter row of three TextViews (name, e-mail,
 * phone). Recycled row views are reused through a ViewHolder stored as the view's tag.
 */
package com.example.mitrapu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class Police_Adapter extends BaseAdapter{

	private LayoutInflater mInflater;

	public Police_Adapter(Context c,List<ClassVO> claimslist) {
		
		claimlist = claimslist;
		this.c = c;
		mInflater = LayoutInflater.from(c);
	}

	Context c;
	List<ClassVO> claimlist;

	@Override
	public int getCount() {
		return claimlist.size();
	}

	@Override
	public Object getItem(int position) {
		return claimlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, since the list holds no other key.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		ViewHolder holder;

		if (convertView == null) {

			v = mInflater.inflate(R.layout.list_adapter, parent, false);

			holder = new ViewHolder();

			v.setTag(holder);

		} else {

			holder = (ViewHolder) v.getTag();
		}

		// Every view inflated here gets a holder tag, so this branch runs on each call and the
		// three lookups repeat even for recycled rows.
		if (holder != null) {
            
			holder.txtName = (TextView) v.findViewById(R.id.txtName);		
			holder.txtEmail = (TextView) v.findViewById(R.id.txtAddr);		
			holder.txtPh = (TextView) v.findViewById(R.id.txtNum);
			
		}
		          					
		// position indexes claimlist directly, the same element getItem returns.
		holder.txtName.setText(claimlist.get(position).getName().toString());
		holder.txtEmail.setText(claimlist.get(position).getEmail().toString());
		holder.txtPh.setText(claimlist.get(position).getPhone().toString());
		
		return v;
	}

	public static class ViewHolder {
		
		public TextView txtName;
		public TextView txtEmail;
		public TextView txtPh;
		
		
	}
}
