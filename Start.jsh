import io.zaldatec.sunitkumar1976.quransarif.Music;
var music = new Music();
music.onCreate("1");
System.out.println(music.Surah_Label.Text() + " " + music.Status_Label.Text() + " " + music.Duration_Label.Text());
