package app.network;

import aa.h0_2;

import model.RequestParams;

import ua.k_2;
import ua.o_2;
import ua.y_2;

public interface ApiService {
    @o_2
    @k_2({"Content-Type: application/json"})
    public sa.a_2<h0_2> postJson(@y_2 String url, @ua.a_2 RequestParams paramObject);
}
